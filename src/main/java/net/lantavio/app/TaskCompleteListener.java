package net.lantavio.app;

import android.content.Intent;
import android.os.Parcelable;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.messaging.EnhancedIntentService;

/**
 * Kind 0 forwards the result of linking a Facebook credential and kind 1 the result of deleting the
 * user that credential collided with. Any other kind treats target as an EnhancedIntentService and
 * argument as an Intent. Mismatched types throw ClassCastException.
 */
public final class TaskCompleteListener implements OnCompleteListener {
    public final int kind;
    public final Object target;
    public final Parcelable argument;

    public TaskCompleteListener(Object target, Parcelable argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onComplete(Task task) {
        int kind = this.kind;
        Parcelable argument = this.argument;
        Object target = this.target;
        switch (kind) {
            case 0:
                FirebaseControl.onFacebookLinkComplete((FirebaseControl) target, (AuthCredential) argument, task);
                return;
            case 1:
                FirebaseControl.onUserDeleteComplete((FirebaseControl) target, (AuthCredential) argument, task);
                return;
            default:
                EnhancedIntentService enhancedIntentService = (EnhancedIntentService) target;
                Intent intent = (Intent) argument;
                enhancedIntentService.finishTask(intent);
                return;
        }
    }
}
