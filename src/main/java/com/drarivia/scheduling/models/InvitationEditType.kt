/*
 * Kinds of edit: time only, date only, both together, or none.
 */
package com.drarivia.scheduling.models

enum class InvitationEditType {
    TIME,
    DATE,
    DATE_AND_TIME,
    NONE
}
