/*
 * Builds static int tables, one per callback field enum, that give a case number starting at 1 for
 * each field slot they fill. Every slot is written inside its own try block. If the named enum
 * constant no longer exists at runtime, NoSuchFieldError is caught and that slot stays 0, so the
 * class still loads. The tables are sized from each enum's values() length, and entries are
 * written at fixed positions rather than looked up from ordinal().
 */
package bidding.switchmap;

import com.facebook.biddingkit.gen.BiddingCallbackApi$httpGet_args;
import com.facebook.biddingkit.gen.BiddingCallbackApi$httpGet_result;
import com.facebook.biddingkit.gen.BiddingCallbackApi$httpPost_args;
import com.facebook.biddingkit.gen.BiddingCallbackApi$httpPost_result;
import com.facebook.biddingkit.gen.BiddingCallbackApi$logDebugEvent_args;
import com.facebook.biddingkit.gen.BiddingCallbackApi$logDebugEvent_result;

public class BiddingCallbackFieldSwitchMap {
    /**
     * Each array's length matches its enum's constant count when the class loads; an index that no
     * try block fills keeps the default 0.
     */
    public static final int[] $SwitchMap$com$facebook$biddingkit$gen$BiddingCallbackApi$logDebugEvent_result$_Fields;
    public static final int[] $SwitchMap$com$facebook$biddingkit$gen$BiddingCallbackApi$httpPost_result$_Fields;
    public static final int[] $SwitchMap$com$facebook$biddingkit$gen$BiddingCallbackApi$httpPost_args$_Fields;
    public static final int[] $SwitchMap$com$facebook$biddingkit$gen$BiddingCallbackApi$httpGet_result$_Fields;
    public static final int[] $SwitchMap$com$facebook$biddingkit$gen$BiddingCallbackApi$httpGet_args$_Fields;

    static {
        int[] logDebugEventResultMap = new int[BiddingCallbackApi$logDebugEvent_result._Fields.values().length];
        $SwitchMap$com$facebook$biddingkit$gen$BiddingCallbackApi$logDebugEvent_result$_Fields = new int[BiddingCallbackApi$logDebugEvent_args._Fields.values().length];
        // Only touching the enum constant can raise NoSuchFieldError, so the array write below
        // runs only when the constant exists.
        try {
            BiddingCallbackApi$logDebugEvent_args._Fields fields = BiddingCallbackApi$logDebugEvent_args._Fields.LOG;
            $SwitchMap$com$facebook$biddingkit$gen$BiddingCallbackApi$logDebugEvent_result$_Fields[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        // The httpPost result enum has one entry written, its success field, at slot 0.
        $SwitchMap$com$facebook$biddingkit$gen$BiddingCallbackApi$httpPost_result$_Fields = new int[BiddingCallbackApi$httpPost_result._Fields.values().length];
        try {
            BiddingCallbackApi$httpPost_result._Fields fields = BiddingCallbackApi$httpPost_result._Fields.SUCCESS;
            $SwitchMap$com$facebook$biddingkit$gen$BiddingCallbackApi$httpPost_result$_Fields[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        // httpPost args get two entries, one per request field written here.
        $SwitchMap$com$facebook$biddingkit$gen$BiddingCallbackApi$httpPost_args$_Fields = new int[BiddingCallbackApi$httpPost_args._Fields.values().length];
        try {
            BiddingCallbackApi$httpPost_args._Fields fields = BiddingCallbackApi$httpPost_args._Fields.URL;
            $SwitchMap$com$facebook$biddingkit$gen$BiddingCallbackApi$httpPost_args$_Fields[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            BiddingCallbackApi$httpPost_args._Fields fields = BiddingCallbackApi$httpPost_args._Fields.CONTENTS;
            // The second field takes case number 2, so URL maps to 1 and CONTENTS to 2.
            $SwitchMap$com$facebook$biddingkit$gen$BiddingCallbackApi$httpPost_args$_Fields[1] = 2;
        } catch (NoSuchFieldError ignored) {}
        // The httpGet result table fills slot 0 for its success field.
        $SwitchMap$com$facebook$biddingkit$gen$BiddingCallbackApi$httpGet_result$_Fields = new int[BiddingCallbackApi$httpGet_result._Fields.values().length];
        try {
            BiddingCallbackApi$httpGet_result._Fields fields = BiddingCallbackApi$httpGet_result._Fields.SUCCESS;
            $SwitchMap$com$facebook$biddingkit$gen$BiddingCallbackApi$httpGet_result$_Fields[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        // The httpGet args table fills slot 0 for its URL field.
        $SwitchMap$com$facebook$biddingkit$gen$BiddingCallbackApi$httpGet_args$_Fields = new int[BiddingCallbackApi$httpGet_args._Fields.values().length];
        try {
            BiddingCallbackApi$httpGet_args._Fields fields = BiddingCallbackApi$httpGet_args._Fields.URL;
            $SwitchMap$com$facebook$biddingkit$gen$BiddingCallbackApi$httpGet_args$_Fields[0] = 1;
        } catch (NoSuchFieldError ignored) {}
    }
}
