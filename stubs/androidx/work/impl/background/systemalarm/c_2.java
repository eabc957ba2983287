// Stand-in for androidx.work.impl.background.systemalarm.SystemAlarmDispatcher (WorkManager 2.9, obfuscated as c_2).
package androidx.work.impl.background.systemalarm;

public class c_2 {

    /**
     * processCommand: the stand-in WorkManager runs requests on its own threads and sets no
     * alarms, so a dispatcher never holds a command to process.
     */
    public static void b(c_2 dispatcher) {
    }
}
