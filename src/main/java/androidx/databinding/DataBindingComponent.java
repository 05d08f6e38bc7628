package androidx.databinding;

/**
 * Written in place of the data binding compiler's output: the app has no binding adapters, so the
 * component is empty.
 */
public interface DataBindingComponent {
}
