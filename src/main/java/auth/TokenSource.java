/*
 * Contract for a token provider: read a token directly, fetch one as a Task<String>, or clear it.
 */
package auth;

import com.google.android.gms.tasks.Task;

public interface TokenSource {
	String getToken();

	Task<String> fetchToken();

	void clearToken();
}
