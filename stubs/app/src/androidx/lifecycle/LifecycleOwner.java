// Stand-in for androidx.lifecycle.LifecycleOwner (lifecycle-common, not served): only a parameter type here.
package androidx.lifecycle;

public interface LifecycleOwner {
}
