package ui;

/**
 * app.ui.share.BasePremiumActivity (the fragment base that opens posts through the premium gate
 * and ads) under the name MavStagGridFragment extends.
 */
public abstract class BaseFragment extends app.ui.share.BasePremiumActivity {
}
