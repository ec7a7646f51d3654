/*
 * Default socket settings: a CloseLambda block with arity 1 and no completion, Text frames passed
 * through tc.b_2.m under the name frameType, and timeoutMillis of 10000.
 */
package app.messaging;

public final class WebSocketConfig {
    public final ak.k_2 block;
    public final FrameType frameType;
    public final long timeoutMillis;

    public WebSocketConfig() {
        ak.k_2 block2 = new CloseLambda(1, null);
        FrameType frameType2 = FrameType.Text;
        tc.b_2.m(frameType2, "frameType");
        this.timeoutMillis = 10000;
        this.block = block2;
        this.frameType = frameType2;
    }
}
