/*
 * Holds a request's input data, which starts as b_2.c until a builder replaces it, plus a plain
 * row type with the stored fields of one request.
 */
package workdb;

import androidx.work.Data;
import androidx.work.Logger;
import androidx.work.WorkInfo;
import androidx.work.b_2;

import java.util.List;

/**
 * The spec of a work request as the renamed request builders hold it: input is the worker's
 * input data, copied into the request when it is built.
 */
public class WorkSpec {
    /**
     * Holds the string Logger.tagWithPrefix returns for "WorkSpec", computed once when the class
     * loads.
     */
    public static final String workSpecId = Logger.tagWithPrefix("WorkSpec");

    public Data input = b_2.c;

    /** One stored request with its state, read back as a work info. */
    public static class WorkSpecRow {
        public String id;
        public WorkInfo.State state;
        public Data output;
        public List<String> tags;
        public List<b_2> progressValues;
        public int runAttemptCount;
        public int generation;
    }
}
