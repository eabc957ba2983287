/*
 * Sends an HTTP request over an OkHttp exchange and builds the response from what the server
 * returns; the file-level suppression lets it call OkHttp internal members. intercept writes the
 * headers and then sends the body, handles an Expect: 100-continue answer, or marks that there is
 * no body, before finishing the request. It then reads the response headers, skipping one
 * informational status other than 101, and attaches either the body stream or an empty body for a
 * WebSocket upgrade. When either side asks to close the connection, reuse is disallowed. A send
 * failure that the exchange recorded is held back so the server's response can still be read, and
 * it is rethrown later with any read error added as suppressed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package vg

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.EMPTY_RESPONSE
import okhttp3.internal.http.HttpMethod
import okhttp3.internal.http.RealInterceptorChain
import okhttp3.internal.http2.ConnectionShutdownException
import okio.buffer
import java.io.IOException
import java.net.ProtocolException

/** Writes the request to the server and reads the server's response. */
class CallServerInterceptor(val forWebSocket: Boolean) : Interceptor {
    /**
     * Requires a RealInterceptorChain with a non-null exchange; the cast and the !! throw
     * otherwise.
     */
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val realChain = chain as RealInterceptorChain
        val exchange = realChain.exchange!!
        val request = realChain.request
        val requestBody = request.body
        // Taken before the headers are written and recorded as the sent time of every response
        // built below.
        val sentRequestMillis = System.currentTimeMillis()

        // Tracks whether responseHeadersStart has been reported, so a header read from a
        // 100-continue answer is not reported a second time.
        var invokeStartEvent = true
        var responseBuilder: Response.Builder? = null
        var sendRequestException: IOException? = null
        try {
            exchange.writeRequestHeaders(request)

            if (HttpMethod.permitsRequestBody(request.method) && requestBody != null) {
                if ("100-continue".equals(request.headers["Expect"], ignoreCase = true)) {
                    //*** Wait for the server's answer to "Expect: 100-continue" before sending the body
                    //
                    exchange.flushRequest()
                    // A null result means the server answered 100 Continue, which leaves
                    // responseBuilder null so that the body is written; a non-null result is the
                    // server's final answer.
                    responseBuilder = exchange.readResponseHeaders(expectContinue = true)
                    exchange.responseHeadersStart()
                    invokeStartEvent = false
                }
                if (responseBuilder == null) {
                    // Write the request body if the "Expect: 100-continue" expectation was met.
                    val bufferedRequestBody = exchange.createRequestBody(request, false).buffer()
                    requestBody.writeTo(bufferedRequestBody)
                    bufferedRequestBody.close()
                } else {
                    // The expectation was not met: send no body and don't reuse a non-multiplexed connection.
                    exchange.noRequestBody()
                    // Only a non-multiplexed connection is barred from further exchanges; a
                    // multiplexed one stays usable.
                    if (!exchange.connection.isMultiplexed) {
                        exchange.noNewExchangesOnConnection()
                    }
                }
            } else {
                // Methods that permit no body, and requests without one, go straight to finishing
                // the request.
                exchange.noRequestBody()
            }
            exchange.finishRequest()
        } catch (e: IOException) {
            // A shutdown connection, or an error that the exchange did not record as a failure, is
            // thrown at once; otherwise the error is kept so that a response the server may have
            // sent can still be read.
            if (e is ConnectionShutdownException) {
                throw e
            }
            if (!exchange.hasFailure) {
                throw e
            }
            sendRequestException = e
        }

        try {
            if (responseBuilder == null) {
                // Reached when no headers were read during the 100-continue wait.
                responseBuilder = exchange.readResponseHeaders(expectContinue = false)!!
                if (invokeStartEvent) {
                    exchange.responseHeadersStart()
                    invokeStartEvent = false
                }
            }
            responseBuilder
                    .request(request)
                    .handshake(exchange.connection.handshake())
                    .sentRequestAtMillis(sentRequestMillis)
                    .receivedResponseAtMillis(System.currentTimeMillis())
            var response = responseBuilder.build()
            var code = response.code
            // 100 and 102 to 199 are interim statuses; for example a 103 leads to one more header
            // read for the final status, while 101 is kept as the protocol switch.
            if (code == 100 || code in 102..199) {
                // Informational response other than 101: read the actual response status.
                responseBuilder = exchange.readResponseHeaders(expectContinue = false)!!
                if (invokeStartEvent) {
                    exchange.responseHeadersStart()
                }

                responseBuilder
                        .request(request)
                        .handshake(exchange.connection.handshake())
                        .sentRequestAtMillis(sentRequestMillis)
                        .receivedResponseAtMillis(System.currentTimeMillis())

                response = responseBuilder.build()
                code = response.code
            }
            exchange.responseHeadersEnd(response)

            // A 101 on a WebSocket call gets an empty body because the connection is taken over by
            // the upgraded protocol; other responses get the exchange's body stream.
            responseBuilder = if (forWebSocket && code == 101) {
                // Connection is upgrading, but we need to ensure interceptors see a non-null response body.
                response.newBuilder().body(EMPTY_RESPONSE)
            } else {
                response.newBuilder()
                        .body(exchange.openResponseBody(response))
            }

            response = responseBuilder.build()

            // Connection: close on either the request or the response marks the connection
            // unusable for later exchanges.
            if ("close".equals(response.request.headers["Connection"], ignoreCase = true) ||
                    "close".equals(response.header("Connection"), ignoreCase = true)) {
                exchange.noNewExchangesOnConnection()
            }

            // 204 and 205 carry no content, so a positive Content-Length throws, while -1
            // (unknown) or 0 passes.
            if (code == 204 || code == 205) {
                val body = response.body
                val contentLength = body?.contentLength() ?: -1L
                if (contentLength > 0L) {
                    throw ProtocolException(
                            "HTTP $code had non-zero Content-Length: ${body?.contentLength()}")
                }
            }

            return response
        } catch (e: IOException) {
            // A saved send error takes precedence and is rethrown with the later error attached as
            // suppressed.
            if (sendRequestException != null) {
                sendRequestException.addSuppressed(e)
                throw sendRequestException
            }
            throw e
        }
    }
}
