package app.logs

import app.attribute.result.ServerStatus

/** The answers to a log batch upload: those that count as sent, and those that refuse the batch for good. */
object HandlerConfig {
    val success = setOf(ServerStatus.OK, ServerStatus.RESPONSE_CODE_201, ServerStatus.RESPONSE_CODE_202, ServerStatus.RESPONSE_CODE_204)
    val error = setOf(ServerStatus.HTTP_BAD_REQUEST)
}
