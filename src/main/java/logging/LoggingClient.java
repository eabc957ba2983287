package logging;

import client.BaseClient;

/** The API client of the logging service. */
public class LoggingClient extends BaseClient implements com.google.android.gms.common.api.a_2.e_2 {
}
