/*
 * Fold step that compares each context element with the element under the same key in the
 * collector's D context. A mismatch under any key other than x_2.A forces the count to
 * Integer.MIN_VALUE, while a match adds one. For the x_2.A key it walks the element's parent chain
 * instead, throwing IllegalStateException when the walk does not end at the collector's element.
 */
package app.flow.shared;

import app.coroutines.a1_2;
import app.coroutines.j1_2;
import app.coroutines.x_2;

import app.flow.shared.j_2;

import r8.p_2;

public final class InvariantCheckingFold extends s8.j_2 implements p_2 {
    public final j_2 collector;

    public InvariantCheckingFold(j_2 collector) {
        super(2);
        this.collector = collector;
    }

    // Counts matching context elements; a job must descend from the collecting job.
    @Override // r8.p_2
    public final Object h(Object accumulated, Object item) {
        int count = ((Number) accumulated).intValue();
        k8.h_2 element = (k8.h_2) item;
        k8.i_2 key = element.getKey();
        k8.h_2 collectElement = this.collector.D.l(key);
        if (key != x_2.A) {
            if (element != collectElement) {
                // Later matches only add one each, so the result stays negative; e.g. MIN_VALUE
                // followed by two matches gives MIN_VALUE + 2.
                count = Integer.MIN_VALUE;
            } else {
                count++;
            }
        } else {
            a1_2 collectJob = (a1_2) collectElement;
            a1_2 job = (a1_2) element;
            // Climbs through parents only while the current element is a g9.x_2 other than
            // collectJob, casting it to j1_2 to read its parent handle; a missing handle ends the
            // walk with null, and any other element stops it where it stands.
            while (true) {
                if (job == null) {
                    job = null;
                    break;
                }
                if (job == collectJob || !(job instanceof g9.x_2)) {
                    break;
                }
                j1_2 jobSupport = (j1_2) job;
                b9.l_2 parentHandle = (b9.l_2) j1_2.A.get(jobSupport);
                if (parentHandle != null) {
                    job = parentHandle.getParent();
                    continue;
                }
                job = null;
            }
            // A non-g9.x_2 element that is not collectJob itself fails here; when both element and
            // collectJob are null they are equal, so nothing is thrown.
            if (job != collectJob) {
                throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + job + ", expected child of " + collectJob + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
            }
            // With both null no throw occurs, yet the count is left unchanged rather than
            // increased.
            if (collectJob != null) {
                count++;
            }
        }
        return Integer.valueOf(count);
    }
}
