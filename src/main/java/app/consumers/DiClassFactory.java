/*
 * Supplies objects to the dependency-injection container. Each instance is a ClassFactory whose
 * kind selects one module helper, and get passes the DiConstructor straight to that helper and
 * returns its result. Kinds 0 to 12 map to specific helpers across the browser, data-collector,
 * core, location, MVVM, viewability, remote-config, web-view and rich-media modules, and every
 * other kind uses the last rich-media helper. Nothing is cached here, so whether each call yields
 * a shared or new object depends on the helper and the registry.
 */
package app.consumers;

import com.smaato.sdk.core.browser.DiBrowserLayer;
import com.smaato.sdk.core.datacollector.DiDataCollectorLayer;
import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleInterface;
import com.smaato.sdk.core.locationaware.DiLocationAware;
import com.smaato.sdk.core.mvvm.injections.MvvmCommonInterface;
import com.smaato.sdk.core.openmeasurement.OMViewabilityPlugin;
import com.smaato.sdk.core.remoteconfig.DiRemoteConfig;
import com.smaato.sdk.core.ub.UbCommonInterface;
import com.smaato.sdk.core.webview.DiWebViewLayer;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;

public final class DiClassFactory implements ClassFactory {
    /**
     * Fixed at construction; kinds 2 to 5 all route to different CoreModuleInterface helpers, so
     * the number, not the target class, identifies what is produced.
     */
    public final int kind;

    public DiClassFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get(DiConstructor diConstructor) {
        // The DiConstructor is not inspected here, only forwarded.
        switch (this.kind) {
            case 0:
                return DiBrowserLayer.b(diConstructor);
            case 1:
                return DiDataCollectorLayer.j(diConstructor);
            case 2:
                return CoreModuleInterface.N(diConstructor);
            case 3:
                return CoreModuleInterface.h(diConstructor);
            case 4:
                return CoreModuleInterface.C(diConstructor);
            case 5:
                return CoreModuleInterface.i(diConstructor);
            case 6:
                return DiLocationAware.a(diConstructor);
            case 7:
                return MvvmCommonInterface.b(diConstructor);
            case 8:
                return OMViewabilityPlugin.b(diConstructor);
            case 9:
                return DiRemoteConfig.b(diConstructor);
            case 10:
                return UbCommonInterface.b(diConstructor);
            case 11:
                return DiWebViewLayer.a(diConstructor);
            case 12:
                return RichMediaLightModuleInterface.j(diConstructor);
            default:
                return RichMediaLightModuleInterface.s(diConstructor);
        }
    }
}
