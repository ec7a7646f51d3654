package textblock

/** The mode a text block builder item is in (TextBlockBuilderItem.mode); no caller names a value yet. */
enum class Mode
