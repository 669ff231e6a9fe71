/*
 * Adapts a suspend block that takes an Intent into a call on the fragment. invoke builds a fresh
 * instance around its argument through create, then runs the body at once, and the body hands the
 * stored Intent to the fragment's saveLauncher. The body returns Unit without ever suspending.
 */
package app.backup.save;

import android.content.Intent;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import intrinsics.KotlinChecks;

import net.drarera.cardadmin.ui.backup.save.SaveBackupFragment;

import kotlin.Unit;

public final class BackupIntentHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create, and read back as an Intent by invokeSuspend.
     */
    public Object intent;
    public final SaveBackupFragment fragment;

    public BackupIntentHandler(SaveBackupFragment saveBackupFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = saveBackupFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call gets a fresh instance holding its own argument in intent.
        BackupIntentHandler backupIntentHandler = new BackupIntentHandler(this.fragment, continuation);
        backupIntentHandler.intent = obj;
        return backupIntentHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not an Intent fails here with a ClassCastException, before
        // anything is launched.
        BackupIntentHandler backupIntentHandler = (BackupIntentHandler) create((Intent) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is ignored, so invoke returns Unit in every case.
        backupIntentHandler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        KotlinChecks.throwOnFailure(obj);
        Intent intent = (Intent) this.intent;
        this.fragment.saveLauncher.launch(intent);
        return Unit.INSTANCE;
    }
}
