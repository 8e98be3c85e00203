package dashboard;

import android.view.View;

/**
 * Click listener of the rides filter: action 0 picks past rides, action 1
 * picks next rides, any other action closes the filter.
 */
public final class FilterClickListener implements View.OnClickListener {
    
    public final int action;
    
    public final RidesFilterDialog owner;
    
    public FilterClickListener(RidesFilterDialog owner, int action) {
        this.action = action;
        this.owner = owner;
    }
    
    @Override
    public final void onClick(View view) {
        switch (this.action) {
            
            // Action numbers differ from the option values: action 0 selects PAST (1) and action 1
            // selects FUTURE (2).
            case 0 -> {
                owner.selectOption(RidesFilterDialog.PAST);
            }
            
            case 1 -> {
                owner.selectOption(RidesFilterDialog.FUTURE);
            }
            
            default -> {
                // Any other action, such as the dismiss view's 2, closes the filter without
                // changing the option.
                owner.getFragmentManager().popBackStack();
            }
        }
    }
}
