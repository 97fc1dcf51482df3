// Stand-in for the device the app runs on (see Device): its services, run as a phone runs them. Each
// service the app starts (startService) is found through the PackageManager, created once on the main
// thread and given each intent through onStartCommand; an IntentService then handles the intent on its
// own worker thread, and the service is destroyed once it stops itself (stopSelf with its latest start)
// or the app stops it. What the services do shows as the app's activities do (Device's `*` lines).
package device;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

class Services {

    /** One running service and the id of the last start it was given. */
    private static class Running {
        ServiceController<? extends Service> controller;
        int lastStartId;
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final Map<String, Running> running = new LinkedHashMap<>();

    /** Starts the services the app asked for, stops those it stopped or that stopped themselves. */
    void follow(List<String> events) {
        ShadowApplication shadowApp = shadowOf(app);
        Intent intent;
        while ((intent = shadowApp.getNextStartedService()) != null) {
            start(intent, events);
        }
        while ((intent = shadowApp.getNextStoppedService()) != null) {
            ServiceInfo info = resolve(intent);
            if (info != null && running.containsKey(info.name)) {
                stop(info.name, events);
            }
        }
        // A service that stopped itself goes once the screens it asked for first have been followed.
        if (shadowApp.peekNextStartedActivity() != null) {
            return;
        }
        for (String name : new ArrayList<>(running.keySet())) {
            Running service = running.get(name);
            ShadowService shadow = shadowOf(service.controller.get());
            if (shadow.isStoppedBySelf()
                    && (shadow.getStopSelfId() == 0 || shadow.getStopSelfId() == service.lastStartId)) {
                stop(name, events);
            }
        }
    }

    private void start(Intent intent, List<String> events) {
        ServiceInfo info = resolve(intent);
        // Only services in the app's own package are started here. Android can also start an
        // exported service of another app.
        if (info == null || !app.getPackageName().equals(info.packageName)) {
            events.add("the app asked for service " + (intent.getComponent() != null
                    ? intent.getComponent().getClassName() : intent.getAction()) + ": no such service on this device");
            return;
        }
        Running service = running.get(info.name);
        if (service == null) {
            Class<? extends Service> type;
            try {
                type = Class.forName(info.name).asSubclass(Service.class);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("the manifest names " + info.name + ", which the app lacks", e);
            }
            service = new Running();
            service.controller = Robolectric.buildService(type, intent).create();
            running.put(info.name, service);
            events.add("started service " + info.name);
        }
        service.lastStartId++;
        // The flags are always 0 and the returned start mode is ignored. On Android the mode
        // decides whether a killed service is restarted.
        service.controller.get().onStartCommand(intent, 0, service.lastStartId);
    }

    private void stop(String name, List<String> events) {
        running.remove(name).controller.destroy();
        events.add("stopped service " + name);
    }

    private ServiceInfo resolve(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component != null) {
            try {
                return app.getPackageManager().getServiceInfo(component, 0);
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }
        ResolveInfo found = app.getPackageManager().resolveService(intent, 0);
        return found == null ? null : found.serviceInfo;
    }
}
