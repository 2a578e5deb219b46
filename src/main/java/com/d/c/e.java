package com.d.c;

import android.view.View;
import android.view.animation.Interpolator;

import com.d.a.q;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * Animates properties of one view. Calls made in the same pass are batched into a single animator
 * that runs from 0 to 1, and each property is set to start + delta * fraction on every update.
 */
class e extends com.d.c.b {
   //all available property flags
   private static final int l = 0;
   private static final int m = 1 << 0;
   private static final int n = 1 << 1;
   private static final int o = 1 << 2;
   private static final int p = 1 << 3;
   private static final int q_3 = 1 << 4;
   private static final int r = 1 << 5;
   private static final int s = 1 << 6;
   private static final int t = 1 << 7;
   private static final int u = 1 << 8;
   private static final int v = 1 << 9;
   private static final int w = l | m | n | o | p | q_3 | r | s | t | u;
   private boolean e_3 = false;
   private long d;
   private long f = 0;
   private boolean g = false;
   private boolean i = false;
   private Interpolator h;
   private com.d.a.a.a_2 j = null;
   private a k = new a();
   ArrayList<b> a_5 = new ArrayList<b>();
   /**
    * Posted to the view so that all property calls made before the next frame start together as
    * one batch.
    */
   private Runnable x = new Runnable() {
      @Override
      public void run() {
         e.this.e();
      }
   };
   /**
    * Holds each running animator with the properties it still owns. Entries are removed when the
    * animator ends.
    */
   private HashMap<com.d.a.a, c> y = new HashMap<com.d.a.a, c>();
   /**
    * Held weakly so the view is not kept alive. If the view is gone, changes are still queued but
    * no start is posted.
    */
   private final WeakReference<View> c;
   private final com.d.c.a.a b;

   e(View target) {
      c = new WeakReference<View>(target);
      b = com.d.c.a.a.a(target);
   }

   @Override
   public com.d.c.b a(long duration) {
      // Zero is accepted; only negative values are rejected.
      if (duration < 0) {
         throw new IllegalArgumentException("Animators cannot have negative duration: " +
               duration);
      }
      e_3 = true;
      this.d = duration;
      return this;
   }

   @Override
   public long a() {
      // With no explicit duration, the value comes from a new q instance.
      if (e_3) {
         return d;
      } else {
         // Just return a default
         return new q().e();
      }
   }

   @Override
   public long b() {
      if (g) {
         return f;
      } else {
         // Just return a default
         return 0;
      }
   }

   @Override
   public com.d.c.b b(long startDelay) {
      if (startDelay < 0) {
         throw new IllegalArgumentException("Animators cannot have negative duration: " +
               startDelay);
      }
      g = true;
      this.f = startDelay;
      return this;
   }

   @Override
   public com.d.c.b a(Interpolator interpolator) {
      // A flag, not a null check, marks the interpolator as set, so a null passed here is still
      // handed to the animator.
      i = true;
      this.h = interpolator;
      return this;
   }

   @Override
   public com.d.c.b a(com.d.a.a.a_2 listener) {
      this.j = listener;
      return this;
   }

   @Override
   public void c() {
      e();
   }

   @Override
   public void d() {
      // Iterates a copy of y, since callbacks reached from b() may remove entries.
      if (y.size() > 0) {
         @SuppressWarnings("unchecked")
         HashMap<com.d.a.a, c> tmpAnimators = (HashMap<com.d.a.a, c>) y.clone();
         Set<com.d.a.a> animatorSet = tmpAnimators.keySet();
         for (com.d.a.a animator : animatorSet) {
            animator.b();
         }
      }
      // Drops changes not yet started and stops the queued start.
      a_5.clear();
      View view = c.get();
      if (view != null) {
         view.removeCallbacks(x);
      }
   }

   /**
    * Each public pair maps to one flag: the first form animates to a value, the second by an
    * offset. The flags here must match those in c(int, float) and a(int).
    */
   @Override
   public com.d.c.b a(float value) {
      a(128, value);
      return this;
   }

   @Override
   public com.d.c.b b(float value) {
      b(128, value);
      return this;
   }

   @Override
   public com.d.c.b c(float value) {
      a(256, value);
      return this;
   }

   @Override
   public com.d.c.b d(float value) {
      b(256, value);
      return this;
   }

   @Override
   public com.d.c.b e(float value) {
      a(16, value);
      return this;
   }

   @Override
   public com.d.c.b f(float value) {
      b(16, value);
      return this;
   }

   @Override
   public com.d.c.b g(float value) {
      a(32, value);
      return this;
   }

   @Override
   public com.d.c.b h(float value) {
      b(32, value);
      return this;
   }

   @Override
   public com.d.c.b i(float value) {
      a(64, value);
      return this;
   }

   @Override
   public com.d.c.b j(float value) {
      b(64, value);
      return this;
   }

   @Override
   public com.d.c.b k(float value) {
      a(1, value);
      return this;
   }

   @Override
   public com.d.c.b l(float value) {
      b(1, value);
      return this;
   }

   @Override
   public com.d.c.b m(float value) {
      a(2, value);
      return this;
   }

   @Override
   public com.d.c.b n(float value) {
      b(2, value);
      return this;
   }

   @Override
   public com.d.c.b o(float value) {
      a(4, value);
      return this;
   }

   @Override
   public com.d.c.b p(float value) {
      b(4, value);
      return this;
   }

   @Override
   public com.d.c.b q(float value) {
      a(8, value);
      return this;
   }

   @Override
   public com.d.c.b r(float value) {
      b(8, value);
      return this;
   }

   @Override
   public com.d.c.b s(float value) {
      a(512, value);
      return this;
   }

   @Override
   public com.d.c.b t(float value) {
      b(512, value);
      return this;
   }

   /**
    * Starts the animations that have been accumulated by the property calls. This is
    * used as a Runnable that is posted to start the animations on the next frame.
    */
   private void e() {
      // This is how we accumulate all property changes into a single animation
      // We use 0-1 as our input "time" parameter into the animation, then calculate
      // the actual per-property movement as a delta from the original value.
      q animator = q.b(new float[]{1.0f});
      // Copies and clears the queue, so properties set during this start form a new batch.
      @SuppressWarnings("unchecked")
      ArrayList<b> clonedOps = (ArrayList<b>) a_5.clone();
      a_5.clear();
      // Keep track of all active animators so that we can cancel them individually
      // We keep a combined flag of all active animators to make checks fast.
      int propertyFlags = 0;
      int numOps = clonedOps.size();
      for (int i = 0; i < numOps; ++i) {
         // Example: changes flagged 1 and 16 give a mask of 17.
         propertyFlags |= clonedOps.get(i).a;
      }
      // Must be registered before a() starts the animator, because the update callback looks the
      // animator up in y.
      y.put(animator, new c(propertyFlags, clonedOps));
      animator.a((q.b) k);
      animator.a((com.d.a.a.a_2) k);
      // Only values set explicitly override the animator's own.
      if (g) {
         animator.a(f);
      }
      if (e_3) {
         animator.d(d);
      }
      if (i) {
         animator.a(h);
      }
      animator.a();
   }

   /**
    * Records an animation to the given value and kicks off a runnable to start it.
    *
    * @param property The property that will be animated by the animation
    * @param toValue The value being animated to
    */
   private void a(int property, float toValue) {
      float fromValue = a(property);
      // Example: from 10 to 50 gives a delta of 40, so at fraction 0.25 the property is 20.
      float diff = toValue - fromValue;
      a(property, fromValue, diff);
   }

   private void b(int property, float byValue) {
      float fromValue = a(property);
      // The offset is used directly as the delta from the current value.
      a(property, fromValue, byValue);
   }

   /**
    * Takes the property away from any running animator so that two animators never drive it. An
    * animator is cancelled only when it has nothing left.
    */
   private void a(int property, float startValue, float deltaValue) {
      // First, see if there is already an animation running for this property - if so,
      // remove the property from it and cancel it when it has nothing left to animate
      com.d.a.a existingAnim = null;
      if (y.size() > 0) {
         Set<com.d.a.a> animatorSet = y.keySet();
         for (com.d.a.a animator : animatorSet) {
            c pendingProperties = y.get(animator);
            if (pendingProperties.a(property)) {
               if (pendingProperties.a == 0) {
                  // no properties being animated by this animator - cancel it
                  existingAnim = animator;
                  break;
               }
            }
         }
      }
      // Cancelled after the loop rather than inside it, since cancelling may change y while its
      // key set is iterated.
      if (existingAnim != null) {
         existingAnim.b();
      }
      // Now set up an animation that will store the new values and set up the multiplier
      // that will animate the property in the right direction
      b propertyChange = new b(property, startValue, deltaValue);
      a_5.add(propertyChange);
      View view = c.get();
      if (view != null) {
         // Post a Runnable to start all of the animations in the next frame, in case
         // other properties are changed on this pass
         view.removeCallbacks(x);
         view.post(x);
      }
   }

   /**
    * Unknown flags are ignored.
    */
   private void c(int property, float value) {
      switch (property) {
         case 1: {
            b.i(value);
            break;
         }
         case 2: {
            b.j(value);
            break;
         }
         case 4: {
            b.g(value);
            break;
         }
         case 8: {
            b.h(value);
            break;
         }
         case 16: {
            b.d(value);
            break;
         }
         case 32: {
            b.e(value);
            break;
         }
         case 64: {
            b.f(value);
            break;
         }
         case 128: {
            b.k(value);
            break;
         }
         case 256: {
            b.l(value);
            break;
         }
         case 512: {
            b.a(value);
            break;
         }
      }
   }

   private float a(int property) {
      switch (property) {
         case 1: {
            return b.k();
         }
         case 2: {
            return b.l();
         }
         case 4: {
            return b.g();
         }
         case 8: {
            return b.h();
         }
         case 16: {
            return b.d();
         }
         case 32: {
            return b.e();
         }
         case 64: {
            return b.f();
         }
         case 128: {
            return b.m();
         }
         case 256: {
            return b.n();
         }
         case 512: {
            return b.a();
         }
      }
      // should not get here
      return 0;
   }

   /**
    * One queued change: flag, start value and delta.
    */
   private static class b {
      int a;
      float b;
      float c;

      b(int flag, float startValue, float delta) {
         this.a = flag;
         this.b = startValue;
         this.c = delta;
      }
   }

   /**
    * An animator's remaining property mask and its changes. The mask bits and the list entries
    * must stay in step.
    */
   private static class c {
      int a;
      ArrayList<b> b;

      c(int propertyMask, ArrayList<b> changes) {
         this.a = propertyMask;
         this.b = changes;
      }

      /**
       * Returns true if this property mask previously contained the given property flag
       */
      boolean a(int property) {
         // Removes the first match and returns at once, so the index shift after remove() is
         // harmless.
         if ((a & property) != 0 && b != null) {
            int numChanges = b.size();
            for (int i = 0; i < numChanges; ++i) {
               if (b.get(i).a == property) {
                  b.remove(i);
                  a &= ~property;
                  return true;
               }
            }
         }
         return false;
      }
   }

   /**
    * Forwards lifecycle events to the listener j and applies values on each update.
    */
   private class a implements com.d.a.a.a_2, q.b {

      @Override
      public void b(com.d.a.a animation) {
         if (j != null) {
            j.b(animation);
         }
      }

      @Override
      public void c(com.d.a.a animation) {
         if (j != null) {
            j.c(animation);
         }
      }

      @Override
      public void d(com.d.a.a animation) {
         if (j != null) {
            j.d(animation);
         }
      }

      @Override
      public void a(com.d.a.a animation) {
         if (j != null) {
            j.a(animation);
         }
         y.remove(animation);
         // The listener is dropped once no animator runs, so it must be set again for later
         // animations.
         if (y.isEmpty()) {
            j = null;
         }
      }

      @Override
      public void a(q animation) {
         // progress of the combined animation, from 0 to 1
         float animVal = animation.A();

         c pendingProperties = y.get(animation);
         if ((pendingProperties.a & 0x1ff) != 0) {
            View view = c.get();
            if (view != null) {
               view.invalidate();
            }
         }
         ArrayList<b> changes = pendingProperties.b;
         if (changes != null) {
            int changeCount = changes.size();
            for (int i = 0; i < changeCount; ++i) {
               b change = changes.get(i);
               // Example: start 10, delta 40, fraction 0.5 gives 30.
               float changeValue = change.b + change.c * animVal;
               e.this.c(change.a, changeValue);
            }
         }
         View view = c.get();
         if (view != null) {
            view.invalidate();
         }
      }
   }
}
