// Stand-in for the fulishe SDK's custom parameters base class; the stand-in reads none.
package com.fulishe.shadow.base;

public class XMCustomParams {
}
