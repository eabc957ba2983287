// Stand-in for androidx.work.impl.model.WorkSpec (WorkManager 2.9, obfuscated as c5.s): d = input merger, e = input.
package c5;

import androidx.work.Data;
import androidx.work.b_2;

public class s {
    public final String id;
    public final String workerClassName;
    public String d;
    public Data e = b_2.c;

    public s(String id, String workerClassName) {
        this.id = id;
        this.workerClassName = workerClassName;
    }
}
