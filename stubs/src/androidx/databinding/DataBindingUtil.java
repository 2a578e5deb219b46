// Stand-in for the data binding runtime's DataBindingUtil (served in no version): the process-wide
// default binding component.
package androidx.databinding;

public class DataBindingUtil {
    private static Object defaultComponent;

    public static Object getDefaultComponent() {
        return defaultComponent;
    }

    public static void setDefaultComponent(Object component) {
        defaultComponent = component;
    }
}
