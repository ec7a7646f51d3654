package worker

/**
 * What one log batch upload came to: Ok (sent, or not worth sending again), Failure (the batch is
 * dropped) or Pending (kept for a later run).
 */
sealed class ApiResult

class Ok : ApiResult()

class Pending : ApiResult()

class Failure(val reason: FailureReason) : ApiResult()

/** Why a batch failed; EMPTY: nothing usable to send, or the server refused the batch itself. */
enum class FailureReason {
    EMPTY
}
