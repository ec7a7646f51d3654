/*
 * Receives socket messages as maps for a subclass's onMessage and sends maps back as text or
 * binary frames. receiveLoop pulls maps through receiveMap until something fails, while sendFrame
 * writes the map into a Buffer and closes the socket when the transport refuses the frame.
 */
package app.messaging

import app.ids.ErrorIdentifier
import java.util.concurrent.CancellationException
import okio.Buffer
import okio.ByteString.Companion.encodeUtf8

abstract class FrameHandler(val connection: SocketSession, val listener: SocketWrapper) {
    /**
     * Cancellation is rethrown so the coroutine stops normally. Any other exception, including one
     * thrown by onMessage, is posted as an ErrorIdentifier and ends the loop for good.
     */
    open suspend fun receiveLoop() {
        while (true) {
            try {
                val map = receiveMap()
                onMessage(map)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                listener.session.events.post(ErrorIdentifier(e))
                break
            }
        }
    }

    abstract fun onMessage(map: Map<*, *>)

    suspend fun receiveMap(): Map<*, *> {
        while (true) {
            // A non-string element throws ClassCastException outside the try below; under
            // receiveLoop, that ends the loop.
            val socketMessage = connection.socket.incoming.receive() as String
            // Messages that cannot be parsed into a JSON object are skipped
            val any = try {
                val buffer = Buffer()
                buffer.writeUtf8(socketMessage)
                n5.c_2.a.i(p5.c_2(buffer), n5.h_2.d)
            } catch (e: Exception) {
                continue
            }
            // A value that converts but is not a map is skipped as well.
            return any as? Map<*, *> ?: continue
        }
    }

    fun sendFrame(messageMap: Map<*, *>, frameType: FrameType) {
        when (frameType) {
            FrameType.Text -> {
                val buffer = Buffer()
                f0.l1_2.E(p5.b_2(buffer), messageMap)
                val message = buffer.readUtf8()
                val sent = (connection.transport as pn.h_2).g(1, message.encodeUtf8())
                if (!sent) {
                    connection.socket.close(null)
                }
            }

            FrameType.Binary -> {
                val buffer = Buffer()
                f0.l1_2.E(p5.b_2(buffer), messageMap)
                val bytes = buffer.readByteString(buffer.size)
                val sent = (connection.transport as pn.h_2).g(2, bytes)

                if (!sent) {
                    connection.socket.close(null)
                }
            }
        }
    }
}
