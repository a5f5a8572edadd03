/*
 * Subclass of XMCustomParams with no members of its own, so it behaves exactly like its parent.
 */
package com.sylavex.ads2;

import com.fulishe.shadow.base.XMCustomParams;

public class CustomParams extends XMCustomParams {
}
