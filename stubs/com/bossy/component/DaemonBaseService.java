// Stand-in for the bossy keep-alive library's service base (com.bossy.component.DaemonBaseService):
// a plain Service.
package com.bossy.component;

import android.app.Service;

public abstract class DaemonBaseService extends Service {
}
