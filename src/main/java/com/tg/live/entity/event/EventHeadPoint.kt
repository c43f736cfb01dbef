/*
 * Declares a stateless class that exposes nothing but its implicit constructor.
 */
package com.tg.live.entity.event

class EventHeadPoint
