// Replacement for androidx.databinding.DataBindingComponent (data binding runtime, not served).
// The app has no instance adapters, so no component is ever made; it is only passed along.
package androidx.databinding;

public interface DataBindingComponent {
}
