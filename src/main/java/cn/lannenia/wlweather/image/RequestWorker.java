/*
 * Executor task that runs a request's queued steps one at a time, in queue order, on the executor
 * thread. It tells the step listener, if one is set, when each step starts and ends.
 */
package cn.lannenia.wlweather.image;

import cn.lannenia.wlweather.step.RequestStep;

class RequestWorker implements Runnable {
    final ImageRequest request;

    RequestWorker(ImageRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        try {
            // Stops when the request is canceled or the queue is empty. A step that adds a
            // follow-up step keeps the loop going.
            while (!request.canceled) {
                RequestStep step = request.pendingSteps.poll();
                if (step == null) {
                    break;
                }
                if (request.stepListener != null) {
                    request.stepListener.onStepStart(step.getName(), request);
                }
                step.execute(request);
                if (request.stepListener != null) {
                    request.stepListener.onStepEnd(step.getName(), request);
                }
            }
            // A cancel seen after the loop reports failure code 1003 through dispatchError, which
            // also clears any steps left.
            if (request.canceled) {
                //request canceled
                request.dispatchError(1003, "canceled", null);
            }
        } catch (Throwable t) {
            // Any throwable from a step or listener becomes code 2000 with its message. The
            // listener then gets an end event named "exception" in place of the step's own
            // onStepEnd.
            request.dispatchError(2000, t.getMessage(), t);
            if (request.stepListener != null) {
                request.stepListener.onStepEnd("exception", request);
            }
        }
    }

}
