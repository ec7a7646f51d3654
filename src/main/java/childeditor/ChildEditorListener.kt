package childeditor

/** Told whenever a child editor's list or one of its children changes. */
typealias ChildEditorListener = () -> Unit
