package android.databinding;

/**
 * Stand-in for the data binding runtime's DataBindingComponent (the runtime 3.x is not served):
 * the app's bindings pass it around; this build has no custom binding adapters, so it is empty.
 */
public interface DataBindingComponent {
}
