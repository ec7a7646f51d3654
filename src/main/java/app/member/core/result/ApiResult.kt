package app.member.core.result

import app.care.core.data.network.Severity

/** How a server call ended (its severity) and the server's message. */
class ApiResult(@JvmField val severity: Severity, @JvmField val message: String?)
