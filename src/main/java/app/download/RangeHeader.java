package app.download;

import android.text.TextUtils;

/**
 * Parses range content in the format: unit start-end/total
 */
public class RangeHeader {

    public final long start;
    public final String unit;

    public RangeHeader(String content) {

        String unit = null;
        // When the content is empty or malformed, start stays -1 and unit stays null; callers must
        // check for -1.
        long start = -1;

        if (!TextUtils.isEmpty(content)) {

            content = content.trim();

            // expecting the content format: <unit> <start>-<end>/<total>
            // for example: bytes 78932-99999/234234
            String[] tokens = content.split("\\s+");
            // With fewer than two tokens, both unit and start stay unset, even if a unit is given.
            if (tokens.length >= 2) {

                if (tokens.length > 0) {
                    // Normally here should be units "bytes"
                    unit = tokens[0];
                }

                if (tokens.length > 1 && !TextUtils.isEmpty(tokens[1])) {
                    // split actual range <start>-<end> / <total>
                    String[] range = tokens[1].split("/");
                    // Exactly one slash is required; "bytes 0-9" with no total leaves start at -1.
                    if (range.length == 2) {
                        // get start and end tokens
                        if (!TextUtils.isEmpty(range[0])) {
                            String[] startEnd = range[0].split("-");
                            // "5-" splits to one part and "-5-9" to three, so both are rejected.
                            // "78932-99999" gives start 78932.
                            if (startEnd.length == 2 && !TextUtils.isEmpty(startEnd[0]) && !TextUtils.isEmpty(startEnd[1])) {
                                try {
                                    start = Long.parseLong(startEnd[0]);
                                } catch (Throwable igore) {
                                }
                                // The value of end is never kept, and failures to parse end or
                                // total do not affect start.
                                try {
                                    // "end" is parsed but not used
                                    long end = Long.parseLong(startEnd[1]);
                                } catch (Throwable igore) {
                                }
                            }
                        }
                        // get total and do not use for now
                        if (!TextUtils.isEmpty(range[1])) {
                            try {
                                long total = Long.parseLong(range[1]);
                            } catch (Throwable ignore) {
                            }
                        }
                    }
                }
            }
        }

        // set the values
        this.unit = unit;
        this.start = start;
    }
}
