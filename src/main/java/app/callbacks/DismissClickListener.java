package app.callbacks;

import android.content.BroadcastReceiver;
import android.content.DialogInterface;

import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.apps.PaymentChooseFragment;
import com.lanlenex.oscar.apps.subscription.AddMemberFragment;

/**
 * Shared listeners whose only effect, for every kind, is to dismiss the dialog. The instances
 * differ only in kind, one per screen that uses them.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
   public static final DismissClickListener DISMISS_MAIN = new DismissClickListener(0);
   public static final DismissClickListener DISMISS_SERVICE = new DismissClickListener(1);
   public static final DismissClickListener DISMISS_CLIENT_LIST = new DismissClickListener(2);
   public static final DismissClickListener DISMISS_PAYMENT = new DismissClickListener(3);
   public static final DismissClickListener DISMISS_GALLERY = new DismissClickListener(4);
   public static final DismissClickListener DISMISS_DEVICE_SETTINGS = new DismissClickListener(5);
   public static final DismissClickListener DISMISS_SETTINGS = new DismissClickListener(6);
   public static final DismissClickListener DISMISS_ADD_MEMBER = new DismissClickListener(7);
   public static final DismissClickListener DISMISS_ONLY = new DismissClickListener(8);
   public static final DismissClickListener DISMISS_NETWORK = new DismissClickListener(9);
   /** The plain dismissing listener under the name other callers read. */
   public static final DismissClickListener INSTANCE = DISMISS_ONLY;
   public final int kind;

   /**
    * Any kind outside 0 to 8 falls to the default branch. That branch also only dismisses, the
    * same as DISMISS_NETWORK.
    */
   public DismissClickListener(int kind) {
      this.kind = kind;
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int which) {
      switch (this.kind) {
         case 0: {
            BroadcastReceiver receiver = MainActivity.screenReceiver;
            dialogInterface.dismiss();
            return;
         }
         case 1: {
            dialogInterface.dismiss();
            return;
         }
         case 2: {
            dialogInterface.dismiss();
            return;
         }
         case 3: {
            int defaultValue = PaymentChooseFragment.DEFAULT_VALUE;
            dialogInterface.dismiss();
            return;
         }
         case 4: {
            dialogInterface.dismiss();
            return;
         }
         case 5: {
            dialogInterface.dismiss();
            return;
         }
         case 6: {
            dialogInterface.dismiss();
            return;
         }
         case 7: {
            int defaultValue = AddMemberFragment.defaultIntValue;
            dialogInterface.dismiss();
            return;
         }
         case 8:
            dialogInterface.dismiss();
            return;
         default: {
            dialogInterface.dismiss();
            return;
         }
      }
   }
}
