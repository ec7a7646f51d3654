package com.drarivia.sdk.general

/** The flow a verification step runs in, handed to it as the "flow" extra: GI_UPDATE, the account's general information. */
enum class Flow {
    GI_UPDATE
}
