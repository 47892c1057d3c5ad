package unnamed;

import com.miberen.mapapp.jpc.JPCMoveDBItemActivity;
import com.miberen.northamerica.free.R;

public final class MoveScreenContent implements w92 {
   public final byte mode;
   public final JPCMoveDBItemActivity activity;

   public MoveScreenContent(JPCMoveDBItemActivity activity, byte mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final Object f(Object arg0, Object arg1, Object arg2) {
      byte mode = this.mode;
      t47 unit = t47.a;
      JPCMoveDBItemActivity activity = this.activity;
      switch(mode) {
      case 0: {
         kt4 padding = (kt4)arg0;
         ec2 composer = (ec2)arg1;
         int changed = (Integer)arg2;
         int stable = JPCMoveDBItemActivity.INITIAL_VALUE;
         // When the changed bits don't yet say whether padding changed, they are filled in here: 4
         // means changed, 2 means unchanged.
         if ((changed & 6) == 0) {
            changed |= composer.f(padding) ? 4 : 2;
         }

         // The content is skipped and only composer.Q() runs when the inputs are unchanged and
         // skipping is allowed.
         if (composer.N(changed & 1, (changed & 0x13) != 18)) {
            xa4 contentModifier = n8a.L(g16.c, padding);
            sw verticalArrangement = th9.c;
            wr0 columnPolicy = vr0.a(verticalArrangement, rg.w, composer, 0);
            int keyHash = Long.hashCode(composer.T);
            hy4 localMap = composer.l();
            xa4 materialized = cx2.A(composer, contentModifier);
            gv0.k.getClass();
            composer.Z();
            boolean inserting = composer.S;
            dw0 nodeFactory = yi3.u0;
            // During first composition a new layout node is created. During recomposition the
            // existing one is reused.
            if (inserting) {
               composer.k(nodeFactory);
            } else {
               composer.i0();
            }

            // The measure policy, local map, key hash and modifier are applied in this order for
            // each node. The steps for the empty box and the button row below repeat it.
            lu0 setMeasurePolicy = tm1.m;
            v23.z(setMeasurePolicy, composer, columnPolicy);
            lu0 setLocalMap = tm1.h;
            v23.z(setLocalMap, composer, localMap);
            Integer keyHashValue = keyHash;
            lu0 setKeyHash = tm1.n;
            v23.z(setKeyHash, composer, keyHashValue);
            v23.y(composer);
            lu0 setModifier = tm1.g;
            v23.z(setModifier, composer, materialized);
            activity.showItemRow(0, composer);
            Object target = activity.getViewModel().moveTarget.getValue();
            q49 empty = ov0.a;
            ua4 modifierCompanion = ua4.a;
            // A target picker row, then a spacer, appear only while no move target is chosen.
            if (target == null) {
               composer.W(1681912941);
               long color = ((kr0)composer.j(mr0.a)).q;
               xa4 fullWidth = g16.d(modifierCompanion, 1.0F);
               // The click handler is cached in the composer and rebuilt only when the activity
               // changes, so recompositions reuse it.
               boolean activityChanged = composer.h(activity);
               Object onSelectTarget = composer.K();
               if (activityChanged || onSelectTarget == empty) {
                  onSelectTarget = new JPCMoveDBItemActions(activity, (byte)4);
                  composer.f0(onSelectTarget);
               }

               xa4 clickable = gy3.j(fullWidth, false, null, (f92)onSelectTarget, 15);
               s23.e(MapLayerHost.headlineContent, clickable, null, null, bx0.y(229787989, new TimerLambda(color, (byte)3), composer), null, null, composer, 24582, 492);
               e43.a(composer, g16.e(modifierCompanion, 16.0F));
            } else {
               composer.W(1678611658);
            }

            // Closes the group started by W in either branch, so every start has exactly one end.
            composer.p(false);
            c46 items = activity.getViewModel().items;
            // An empty list shows a centered "no items" text. Otherwise a list is drawn from the
            // items.
            if (items.isEmpty()) {
               composer.W(1682972490);
               xa4 paddedWidth = n8a.M(g16.d(modifierCompanion, 1.0F), 16.0F);
               wr0 emptyPolicy = vr0.a(verticalArrangement, rg.x, composer, 48);
               int emptyKeyHash = Long.hashCode(composer.T);
               hy4 emptyLocalMap = composer.l();
               xa4 emptyModifier = cx2.A(composer, paddedWidth);
               composer.Z();
               if (composer.S) {
                  composer.k(nodeFactory);
               } else {
                  composer.i0();
               }

               v23.z(setMeasurePolicy, composer, emptyPolicy);
               v23.z(setLocalMap, composer, emptyLocalMap);
               NodeInsertion.dispatchPair(emptyKeyHash, composer, setKeyHash, composer);
               v23.z(setModifier, composer, emptyModifier);
               ym6.b(j23.I(R.string.no_items, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((x37)composer.j(z37.a)).k, composer, 0, 0, 131070);
               // The first call ends the node for the empty box, and the second ends the group.
               composer.p(true);
               composer.p(false);
            } else {
               composer.W(1683395888);
               boolean listChanged = composer.f(items) | composer.h(activity);
               Object listContent = composer.K();
               if (listChanged || listContent == empty) {
                  listContent = new ActionHandler2(items, activity, (byte)3);
                  composer.f0(listContent);
               }

               yz2.g(0, 511, null, null, null, null, (h92)listContent, composer, null, null, null, false);
               composer.p(false);
            }

            // A spacer with weight 1 that fills the rest of the height, pushing the button row to
            // the bottom.
            e43.a(composer, new nj3(1.0F, true));
            xa4 buttonRowModifier = n8a.M(g16.d(modifierCompanion, 1.0F), 16.0F);
            in5 rowPolicy = gn5.a(th9.d, rg.r, composer, 6);
            int rowKeyHash = Long.hashCode(composer.T);
            hy4 rowLocalMap = composer.l();
            xa4 rowModifier = cx2.A(composer, buttonRowModifier);
            composer.Z();
            if (composer.S) {
               composer.k(nodeFactory);
            } else {
               composer.i0();
            }

            v23.z(setMeasurePolicy, composer, rowPolicy);
            v23.z(setLocalMap, composer, rowLocalMap);
            NodeInsertion.dispatchPair(rowKeyHash, composer, setKeyHash, composer);
            v23.z(setModifier, composer, rowModifier);
            boolean activityChanged = composer.h(activity);
            Object onMove = composer.K();
            if (activityChanged || onMove == empty) {
               onMove = new JPCMoveDBItemActions(activity, (byte)0);
               composer.f0(onMove);
            }

            // The button's enabled state comes from moveEnabled, and its content is this class in
            // mode 1.
            s85.j((f92)onMove, null, (Boolean)activity.getViewModel().moveEnabled.getValue(), null, null, null, null, null, bx0.y(-94085524, new MoveScreenContent(activity, (byte)1), composer), composer, 805306368, 506);
            // Ends the row node and then the outer column node.
            composer.p(true);
            composer.p(true);
         } else {
            composer.Q();
         }
         break;
      }
      default: {
         jn5 rowScope = (jn5)arg0;
         ec2 composer = (ec2)arg1;
         int changed = (Integer)arg2;
         int stable = JPCMoveDBItemActivity.INITIAL_VALUE;
         if (composer.N(changed & 1, (changed & 0x11) != 16)) {
            // A pluralRes of -1 means there is no count resource, and the label is then plain
            // "Move".
            int pluralRes = activity.getViewModel().countPluralRes;
            long[] itemIds = activity.getViewModel().itemIds;
            int count;
            // A null id array counts as 0 items.
            if (itemIds != null) {
               count = itemIds.length;
            } else {
               count = 0;
            }

            String label;
            if (pluralRes != -1) {
               composer.W(-221868722);
               String moveText = j23.I(R.string.move, composer);
               // Example: with 3 ids the label reads like "Move (3 items)", using the plural
               // resource.
               String countText = j23.x(pluralRes, count, new Object[]{count}, composer);
               StringBuilder builder = new StringBuilder();
               builder.append(moveText);
               builder.append(" (");
               builder.append(countText);
               builder.append(")");
               label = builder.toString();
               composer.p(false);
            } else {
               composer.W(-221864887);
               label = j23.I(R.string.move, composer);
               composer.p(false);
            }

            ym6.b(label, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
         } else {
            composer.Q();
         }
      }
      }

      return unit;
   }
}
