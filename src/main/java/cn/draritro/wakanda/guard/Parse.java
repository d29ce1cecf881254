package cn.draritro.wakanda.guard;

import cn.draritro.wakanda.guard.imps.IParse;

public abstract class Parse implements IParse {
}
