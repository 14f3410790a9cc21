/*
 * Declares no members of its own, so it carries only what Base provides, under a separate type
 * name.
 */
package com.veltevik.net.bean.amb;

import com.veltevik.net.bean.Base;

public class ApplyTokenBean extends Base {
}
