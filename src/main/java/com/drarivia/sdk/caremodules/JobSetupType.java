package com.drarivia.sdk.caremodules;

/** Which setup a job form asks for: a general job's, or backup care's by its service. */
public enum JobSetupType {
    GENERAL,
    BACKUP_CARE
}
