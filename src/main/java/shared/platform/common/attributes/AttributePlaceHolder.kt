package shared.platform.common.attributes

/** An attribute whose view the page's binder builds itself (getSectionView), found by its id. */
class AttributePlaceHolder(key: String, label: String, description: String?, disabled: Boolean) :
    Attribute(key, "placeholder", label, description, disabled) {
    @JvmField val attributeId: String = key
}
