package com.drarivia.sdk.general.logger.db

/**
 * The log database's type converters: its table's columns are all plain SQLite types, so it has
 * none.
 */
class Converters
