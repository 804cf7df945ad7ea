// Replacement for androidx.databinding.ObservableFloat (data binding runtime, not served).
package androidx.databinding;

/**
 * Unlike the library class, this lacks a no-argument constructor and is neither Parcelable nor
 * Serializable.
 */
public class ObservableFloat extends BaseObservable {
    private float mValue;

    public ObservableFloat(float value) {
        mValue = value;
    }

    public float get() {
        return mValue;
    }

    public void set(float value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
