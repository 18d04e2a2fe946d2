package androidx.databinding;

/**
 * What the data binding processor generates for an app with no binding adapters: an empty
 * component the bindings take as a parameter.
 */
public interface DataBindingComponent {
}
