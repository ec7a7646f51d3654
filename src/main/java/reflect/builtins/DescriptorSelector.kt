package reflect.builtins

// id 0 maps the primary value, any other id the secondary one.
internal class DescriptorSelector(
    private val receiver: CareTask,
    private val id: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (id) {
            // The receiver is read on every call, so later changes to it are seen.
            0 -> descriptorMapper.map(receiver.getPrimary())
            else -> descriptorMapper.map(receiver.getSecondary())
        }
    }
}
