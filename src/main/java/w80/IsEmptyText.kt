package w80

/** True when the text is null or has no characters (TextUtils.isEmpty). */
fun CharSequence?.isEmptyText(): Boolean = this == null || this.length == 0
