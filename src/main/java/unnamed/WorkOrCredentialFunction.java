/*
 * One-argument function whose kind picks the call. Kind 0 passes a credential creation exception
 * to a static helper, together with the public key credential controller held in target. Any other
 * kind passes a work database, together with the list in target, to a static status helper.
 */
package unnamed;

import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.utils.StatusRunnable;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class WorkOrCredentialFunction implements Function1 {
   public final int kind;
   /**
    * Its type must match kind, or invoke throws ClassCastException.
    */
   public final Object target;

   public WorkOrCredentialFunction(Object obj, int i) {
      this.kind = i;
      this.target = obj;
   }

   @Override
   public final Object invoke(Object obj) {
      switch(this.kind) {
         case 0:
            return CreatePublicKeyCredentialController.m((CreatePublicKeyCredentialController)this.target, (CreateCredentialException)obj);
         default:
            return StatusRunnable.d((List)this.target, (WorkDatabase)obj);
      }
   }
}
