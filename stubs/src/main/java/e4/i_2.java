// Part of the in-memory realtime database replacement: the default app, with its options read
// from the running application's string resources "firebase_database_url" and "project_id".
package e4;

import android.app.Application;
import android.content.Context;

public class i_2 {
    private static i_2 instance;
    public final j_2 c;
    private final I4.i_2 databases = new I4.i_2(this);

    private i_2(j_2 options) {
        this.c = options;
    }

    public static synchronized i_2 e() {
        if (instance == null) {
            Context context = currentApplication();
            instance = new i_2(new j_2(string(context, "firebase_database_url"), string(context, "project_id")));
        }
        return instance;
    }

    /** Checks the app is usable; the default app is never deleted. */
    public void b() {
    }

    public Object c(Class<?> component) {
        return component == I4.i_2.class ? databases : null;
    }

    private static String string(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }

    private static Context currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No running application", e);
        }
    }
}
