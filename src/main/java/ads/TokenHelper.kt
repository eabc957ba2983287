/*
 * Gets access tokens for two cloud-storage providers from a tokenizer description kept as JSON in
 * remote configuration, caching each token per client id in shared preferences. For a module id,
 * findModule finds the module, and pickClient picks one of its client ids at random and resolves
 * it to a client entry. A cached token is returned while expiration checking is on and its
 * lifetime has not passed. Otherwise the token comes either from the client's JSON URL through
 * fetchTokenFromUrl or from a multipart POST built by buildFormBody, and is saved with its start
 * time and lifetime. Every request runs synchronously on the calling thread.
 */
package ads

import android.content.Context
import android.os.SystemClock
import android.text.TextUtils
import app.webplayer.PlayerActivity
import com.google.gson.Gson
import com.valtatec.app.model.auth.Client
import com.valtatec.app.model.auth.FormBodyParam
import com.valtatec.app.model.auth.TokenResponse
import com.valtatec.app.model.auth.Tokenizer
import config.RemoteConfig
import java.util.Locale
import java.util.Random
import java.util.concurrent.TimeUnit
import okhttp3.Headers
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.internal.connection.RealCall

/**
 * Fetches access tokens described by remote configuration for Google Drive and OneDrive.
 */
object TokenHelper {

    /**
     * Used as both the connect and the read timeout, in seconds, for every client made here.
     */
    private const val TIMEOUT = 30L

    /**
     * Fetches a raw token from a JSON URL.
     * Returns the token string or null on failure.
     */
    @JvmStatic
    fun fetchTokenFromUrl(url: String?): String? {
        // Any exception, such as a null url reaching the !! or a body that is not valid JSON,
        // gives null instead of propagating.
        return try {
            val client = HttpClientHelper.createClient(TIMEOUT, TIMEOUT, true)
            // Limit concurrent requests on this client's dispatcher
            client.dispatcher.k(1)
            val requestBuilder = Request.Builder()
                .url(url!!)
                .method("GET", null)

            // execute blocks the calling thread until a response arrives or the 30-second timeouts
            // run out.
            val call = RealCall(client, requestBuilder.build(), false)
            val response = call.execute()
            // The body is read in full before the status check, so it is consumed even when the
            // status is not a success.
            val body = response.body!!.string()

            if (response.isSuccessful) {
                if (!TextUtils.isEmpty(body)) {
                    // Only the accessToken field is used here; a failed status, an empty body or
                    // an empty token all fall through to null.
                    val tokenizer = Gson().fromJson(body, Tokenizer::class.java)
                    if (tokenizer != null && !TextUtils.isEmpty(tokenizer.accessToken)) {
                        return tokenizer.accessToken
                    }
                }
            }
            null
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Gets a valid Google Drive access token for [driveModuleId], using cache when valid.
     *
     * @param context Android context
     * @param driveModuleId Module key in tokenizer config
     * @return the access token or null
     */
    @JvmStatic
    fun getDriveAccessToken(context: Context, driveModuleId: String?): String? {
        // Parsing runs before the try, so a JSON syntax error in the config reaches the caller,
        // while failures after this point return null.
        val jsonString = RemoteConfig.getInstance().getString("drive_tokenizer_json")
        val tokenizer = Gson().fromJson(jsonString, Tokenizer::class.java)

        return try {
            // The module id is matched ignoring case; no matching module or no usable client means
            // no token.
            val module = findModule(tokenizer, driveModuleId) ?: return null
            val client = pickClient(tokenizer, module) ?: return null

            val clientId = client.id
            // The client id is appended to every preference key, so each client keeps its own
            // token, start time and lifetime.
            if (TextUtils.isEmpty(clientId)) return null

            // Check cached token
            val cachedToken = context.getSharedPreferences(
                "drive_tokenizer", Context.MODE_PRIVATE
            ).getString("drive_access_token" + clientId, "")

            // Without expiration checking, a cached token is never reused and every call fetches a
            // new one.
            if (client.isCheckExpiration && !TextUtils.isEmpty(cachedToken)) {
                val expiresIn = context.getSharedPreferences(
                    "drive_tokenizer", Context.MODE_PRIVATE
                ).getInt("drive_token_expires_in" + clientId, 0).toLong()

                val savedTime = context.getSharedPreferences(
                    "drive_tokenizer", Context.MODE_PRIVATE
                ).getLong("drive_token_start_time" + clientId, 0L)

                // The start time comes from elapsedRealtime, which counts from boot. Saved at
                // 5,000,000 ms and read at 5,900,000 ms gives 900 s, which is reused when
                // expiresIn is 3600.
                val elapsedSeconds = TimeUnit.MILLISECONDS.toSeconds(
                    SystemClock.elapsedRealtime() - savedTime
                )

                // A negative difference, when the clock is now below the saved value as after a
                // reboot, fails the first test. A missing lifetime reads as 0 and fails the
                // second, so in both cases a new token is fetched.
                if (elapsedSeconds >= 0 && elapsedSeconds < expiresIn) {
                    return cachedToken
                }
            }

            var token: String? = null

            if (client.isGetTokenFromJson) {
                // Fetch the token from the client's JSON URL
                token = fetchTokenFromUrl(client.tokenJsonUrl)
                if (!TextUtils.isEmpty(token)) {
                    AppPreferences.saveDriveAccessToken(context, clientId, token)
                    AppPreferences.saveDriveTokenStartTime(context, clientId, SystemClock.elapsedRealtime())
                    // In JSON-URL mode the saved lifetime is the tokenizer's configured expiresIn,
                    // not a value from the fetched JSON.
                    AppPreferences.saveDriveTokenExpiresIn(context, clientId, tokenizer.expiresIn)
                }
            } else {
                // Build HTTP client for token endpoint
                val tokenClient = HttpClientHelper.createClient(TIMEOUT, TIMEOUT, true)
                // Limit concurrent requests on this client's dispatcher
                tokenClient.dispatcher.k(1)

                // The form fields come from the chosen client. With no fields, the build throws
                // and the catch below returns null.
                val formBody = buildFormBody(client.formBodyParams)
                val requestBuilder = Request.Builder()
                    .url(tokenizer.tokenEndpoint)
                    .method("POST", formBody)

                val call = RealCall(tokenClient, requestBuilder.build(), false)
                val response = call.execute()
                // A status that is not a success leaves token null, and nothing is cached.
                val body = response.body!!.string()

                if (response.isSuccessful) {
                    // If the body parses to null, the next line throws and the catch turns that
                    // into null.
                    val tokenResponse = Gson().fromJson(body, TokenResponse::class.java)
                    // The endpoint's own token type takes precedence over the configured default.
                    val tokenType = if (!TextUtils.isEmpty(tokenResponse.tokenType)) {
                        tokenResponse.tokenType
                    } else {
                        tokenizer.tokenType
                    }

                    // token is set only here, as type, space, token: "Bearer" and "abc" give
                    // "Bearer abc". When there is no type, or the access token already starts with
                    // it, the access token is used as it is.
                    if (!TextUtils.isEmpty(tokenType) && !tokenResponse.accessToken.startsWith(tokenType)) {
                        token = String.format(Locale.US, "%s %s", tokenType, tokenResponse.accessToken)
                    } else {
                        token = tokenResponse.accessToken
                    }

                    if (!TextUtils.isEmpty(token)) {
                        AppPreferences.saveDriveAccessToken(context, clientId, token)
                        AppPreferences.saveDriveTokenStartTime(
                            context, clientId, SystemClock.elapsedRealtime()
                        )
                        // Here the cache lifetime follows the endpoint's expiresIn, in seconds,
                        // because the check above compares it with elapsed seconds.
                        AppPreferences.saveDriveTokenExpiresIn(
                            context, clientId, tokenResponse.expiresIn
                        )
                    }
                }
            }

            // null unless a non-empty token was obtained. A fetched token is returned even when it
            // was not cached.
            token
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Gets a valid OneDrive access token for [onedriveModuleId].
     */
    @JvmStatic
    fun getOneDriveAccessToken(context: PlayerActivity, onedriveModuleId: String?): String? {
        // Works like the Drive method but reads its own config key and uses the
        // "onedrive_tokenizer" preference file and "onedrive_" keys, so the two caches never
        // collide.
        val jsonString = RemoteConfig.getInstance()
            .getString("onedrive_tokenizer_json")
        val tokenizer = Gson().fromJson(jsonString, Tokenizer::class.java)

        return try {
            val module = findModule(tokenizer, onedriveModuleId) ?: return null
            val client = pickClient(tokenizer, module) ?: return null

            val clientId = client.id
            if (TextUtils.isEmpty(clientId)) return null

            // Check cached token
            val cachedToken = context.getSharedPreferences(
                "onedrive_tokenizer", Context.MODE_PRIVATE
            ).getString("onedrive_access_token" + clientId, "")

            // Same expiry rules as the Drive branch: both the negative-elapsed case and a zero
            // lifetime force a refetch.
            if (client.isCheckExpiration && !TextUtils.isEmpty(cachedToken)) {
                val expiresIn = context.getSharedPreferences(
                    "onedrive_tokenizer", Context.MODE_PRIVATE
                ).getInt("onedrive_token_expires_in" + clientId, 0).toLong()

                val savedTime = context.getSharedPreferences(
                    "onedrive_tokenizer", Context.MODE_PRIVATE
                ).getLong("onedrive_token_start_time" + clientId, 0L)

                val elapsedSeconds = TimeUnit.MILLISECONDS.toSeconds(
                    SystemClock.elapsedRealtime() - savedTime
                )

                if (elapsedSeconds >= 0 && elapsedSeconds < expiresIn) {
                    return cachedToken
                }
            }

            var token: String? = null

            if (client.isGetTokenFromJson) {
                // Fetch the token from the client's JSON URL
                token = fetchTokenFromUrl(client.tokenJsonUrl)
                if (!TextUtils.isEmpty(token)) {
                    AppPreferences.saveOneDriveAccessToken(context, clientId, token)
                    AppPreferences.saveOneDriveTokenStartTime(context, clientId, SystemClock.elapsedRealtime())
                    AppPreferences.saveOneDriveTokenExpiresIn(context, clientId, tokenizer.expiresIn)
                }
            } else {
                // Build HTTP client for token endpoint
                val tokenClient = HttpClientHelper.createClient(TIMEOUT, TIMEOUT, true)
                // Limit concurrent requests on this client's dispatcher
                tokenClient.dispatcher.k(1)

                val formBody = buildFormBody(client.formBodyParams)
                val requestBuilder = Request.Builder()
                    .url(tokenizer.tokenEndpoint)
                    .method("POST", formBody)

                val call = RealCall(tokenClient, requestBuilder.build(), false)
                val response = call.execute()
                val body = response.body!!.string()

                if (response.isSuccessful) {
                    val tokenResponse = Gson().fromJson(body, TokenResponse::class.java)
                    val tokenType = if (!TextUtils.isEmpty(tokenResponse.tokenType)) {
                        tokenResponse.tokenType
                    } else {
                        tokenizer.tokenType
                    }

                    // Formats the token the same way as the Drive branch, as type, space, token.
                    if (!TextUtils.isEmpty(tokenType) && !tokenResponse.accessToken.startsWith(tokenType)) {
                        token = String.format(Locale.US, "%s %s", tokenType, tokenResponse.accessToken)
                    } else {
                        token = tokenResponse.accessToken
                    }

                    if (!TextUtils.isEmpty(token)) {
                        AppPreferences.saveOneDriveAccessToken(context, clientId, token)
                        AppPreferences.saveOneDriveTokenStartTime(context, clientId, SystemClock.elapsedRealtime())
                        AppPreferences.saveOneDriveTokenExpiresIn(context, clientId, tokenResponse.expiresIn)
                    }
                }
            }

            token
        } catch (e: Exception) {
            null
        }
    }

    // ---- Helper methods ----

    @JvmStatic
    fun findModule(tokenizer: Tokenizer, id: String?): com.valtatec.app.model.auth.Module? {
        // Returns the first module whose id matches; with duplicate ids the later ones are never
        // reached.
        val modules = tokenizer.modules
        if (modules == null || modules.isEmpty()) return null
        for (module in modules) {
            // An empty requested id matches nothing, so it yields null, not the first module.
            if (!TextUtils.isEmpty(module.id) && !TextUtils.isEmpty(id)
                && module.id!!.equals(id, ignoreCase = true)
            ) {
                return module
            }
        }
        return null
    }

    /**
     * Chooses one id uniformly at random from the module's client list, so repeated calls may use
     * different clients, each with its own cache. It then resolves that id by an exact,
     * case-sensitive match against the tokenizer's clients.
     */
    @JvmStatic
    fun pickClient(tokenizer: Tokenizer, module: com.valtatec.app.model.auth.Module): Client? {
        val clientIds = module.clients
        var selectedClientId: String? = null

        if (clientIds != null && clientIds.size > 0) {
            // For three ids, nextInt(3) gives index 0, 1 or 2.
            val index = Random().nextInt(clientIds.size)
            selectedClientId = clientIds.get(index)
            if (TextUtils.isEmpty(selectedClientId)) selectedClientId = null
        }

        // An empty or null pick skips the lookup and returns null, with no retry on another id.
        if (!TextUtils.isEmpty(selectedClientId)) {
            val allClients = tokenizer.clients
            if (allClients == null || allClients.isEmpty()) return null
            for (client in allClients) {
                if (!TextUtils.isEmpty(client.id) && client.id == selectedClientId) {
                    return client
                }
            }
        }
        return null
    }

    /**
     * Converts form body params to MultipartBody for POST requests.
     */
    @JvmStatic
    fun buildFormBody(params: List<FormBodyParam>?): MultipartBody {
        // Each part is a form-data field; the builder's build throws when no part was added.
        val builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)

        if (params != null && !params.isEmpty()) {
            for (formBody in params) {
                val name = formBody.name
                var value: String? = formBody.value

                val values = formBody.values
                if (values != null && values.size > 0) {
                    // A non-empty random element of values overrides the single value. With value
                    // "a" and values ["b", ""], the result is "b" or "a".
                    val randomValue = values.get(Random().nextInt(values.size))
                    if (!TextUtils.isEmpty(randomValue)) {
                        value = randomValue
                    }
                }

                // Entries with an empty name or an empty value are skipped.
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
                    // A null media type gives the part no Content-Type header.
                    val partBody = value!!.toRequestBody(null)
                    // Part content-disposition: form-data; name="..."
                    val disposition = "form-data; name=\"" + name.replace("\n", "%0A")
                        .replace("\r", "%0D").replace("\"", "%22") + "\""
                    // The name escapes newline, carriage return and double quote as percent codes
                    // so it stays inside the quoted parameter; a"b becomes a%22b.
                    // addUnsafeNonAscii lets the header value hold non-ASCII characters.
                    val part = MultipartBody.Part.create(
                        Headers.Builder()
                            .addUnsafeNonAscii("Content-Disposition", disposition)
                            .build(),
                        partBody
                    )
                    builder.addPart(part)
                }
            }
        }

        // With no usable params this throws IllegalStateException, which the token methods' catch
        // turns into null.
        return builder.build()
    }
}
