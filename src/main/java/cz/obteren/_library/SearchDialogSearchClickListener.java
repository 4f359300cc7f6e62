/*
 * Click handler that passes every click on its view to the held SearchDialog's sendResult,
 * whichever view was clicked, so one instance can serve several views.
 */
package cz.obteren._library;

import android.view.View;

class SearchDialogSearchClickListener implements View.OnClickListener {
            final SearchDialog dialog;

            SearchDialogSearchClickListener(SearchDialog dialog) {
                this.dialog = dialog;
            }

            @Override
            public void onClick(View v) {
                dialog.sendResult();
            }
        }
