/*
 * Stands for one of two MRAID command handlers, selected by kind. Kind 0 hands target, cast to
 * MraidJsMethods, plus the map and flag to MraidJsMethods.b. Other kinds hand target, cast to
 * MraidJsProperties, to MraidJsProperties.e.
 */
package ad.mraid;

import com.smaato.sdk.richmedia.mraid.bridge.MraidCommandHandler;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsMethods;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsProperties;

import java.util.Map;

public final class MraidStateHandler implements MraidCommandHandler {
    public final int kind;
    public final Object target;

    public MraidStateHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void handle(Map map, boolean flag) {
        int kind = this.kind;
        Object target = this.target;
        // The caller must pair kind with a matching target type, or handle throws
        // ClassCastException.
        switch (kind) {
            case 0:
                MraidJsMethods.b((MraidJsMethods) target, map, flag);
                return;
            default:
                MraidJsProperties.e((MraidJsProperties) target, map, flag);
                return;
        }
    }
}
