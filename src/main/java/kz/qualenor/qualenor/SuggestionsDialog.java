package kz.qualenor.qualenor;

// Thin wrapper around string constants used to determine the source of dialog box.
public class SuggestionsDialog {
    /**
     * These are passed as the DialogData request origin and come back unchanged in
     * onButtonPressed.
     */
    public static final String HAPPY_AMIR = "happy_amir";
    public static final String OK_DARYA = "ok_darya";
    public static final String AWKWARD_ADIL = "awkward_adil";
    public static final String SAD_ADIL = "sad_adil";
    public static final String WAITING_AMIR = "waiting_amir";
    public static final String DELETE_DARYA = "delete_darya";
}
