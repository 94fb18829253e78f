package androidx.databinding;

/**
 * The app's binding component, which the data-binding compiler would generate: no layout here
 * uses a binding adapter with an instance, so it declares no getters.
 */
public interface DataBindingComponent {
}
