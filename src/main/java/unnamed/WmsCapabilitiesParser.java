/*
 * Builds a Capabilities object from a WMS capabilities XML document as a SAX handler. startElement
 * creates the service, capability and layer objects, sets flags for which parent elements are
 * open, and turns on text collection for elements whose content matters, clearing the shared
 * buffer. characters appends text while collection is on. endElement reads the trimmed text,
 * stores it where the open flags and the current layer say, then turns collection off. Layers are
 * followed through layerDepth and currentLayer, so one handler instance keeps state across the
 * whole document.
 */
package unnamed;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class WmsCapabilitiesParser extends DefaultHandler {
   /**
    * The result, filled in place while the parser runs; read it once parsing ends.
    */
   public final Capabilities capabilities = new Capabilities();
   /**
    * Shared text buffer: cleared when a collected element opens and read when it closes.
    */
   public final StringBuilder text = new StringBuilder();
   /**
    * Set by the first Layer opened at depth 0; another top-level Layer would replace it.
    */
   public Layer rootLayer;
   /**
    * Layer that receives names, titles, CRS entries and bounds; it moves to a new child at each
    * Layer start and back to the parent at each Layer end.
    */
   public Layer currentLayer;
   /**
    * These flags let the same element names (Name, Title, Format, OnlineResource) be routed by
    * context. They are plain booleans, not counters, so any end tag of that name clears them.
    */
   public boolean inGetMap;
   public boolean inGet;
   public boolean inPost;
   public boolean inStyle;
   public boolean inLegendUrl;
   public boolean inService;
   public boolean inGeoBoundingBox;
   /**
    * Latest values parsed from EX_GeographicBoundingBox children. They are never reset, so a box
    * that lacks a child reuses the earlier box's value, or 0.0 before any box.
    */
   public double westBoundLongitude;
   public double eastBoundLongitude;
   public double southBoundLatitude;
   public double northBoundLatitude;
   /**
    * Count of open Layer elements; any value above zero means the parser is inside a layer.
    */
   public int layerDepth;
   /**
    * Gate for characters(); it is set by selected start tags and cleared after every end tag.
    */
   public boolean collectingText;

   /**
    * The buffer is not cleared here; startElement clears it, so reading twice returns the same
    * text.
    */
   public final String readText() {
      return ConcatHelpers.trimToString(this.text);
   }

   @Override
   public final void characters(char[] ch, int start, int length) {
      // A parser may split one text node across several calls, so the chunks are appended until
      // endElement reads them.
      if (this.collectingText) {
         this.text.append(ch, start, length);
      }
   }

   @Override
   public final void endElement(String uri, String localName, String qName) {
      // SAX fills localName only when namespace processing is on; otherwise it may be empty and no
      // case matches.
      switch (localName) {
         case "Service":
            this.inService = false;
            break;
         case "GetMap":
            this.inGetMap = false;
            break;
         case "Get":
            this.inGet = false;
            break;
         case "Post":
            this.inPost = false;
            break;
         case "Layer":
            // a nested layer inherits the CRS/SRS entries of its parent
            if (this.currentLayer != null && this.currentLayer.parent != null) {
               // This runs at the closing tag, so the child gets the parent's entries after its
               // own. The enclosing layers inherit only at their own closing tags, so the entries
               // of each of them up to the root are added.
               for (Layer enclosing = this.currentLayer.parent; enclosing != null; enclosing = enclosing.parent)
                  this.currentLayer.textItems.addAll(enclosing.textItems);
               this.currentLayer = this.currentLayer.parent;
            }

            // Depth drops back to zero at the root's end tag. currentLayer is restored to the
            // parent, so elements after a nested layer closes land on the parent again.
            this.layerDepth--;
            break;
         case "CRS":
         case "SRS":
            // CRS/SRS text outside any layer is dropped.
            if (this.layerDepth > 0 && this.currentLayer != null) {
               this.currentLayer.textItems.add(this.readText());
            }
            break;
         case "Name":
            // The Service context is checked first, so a Name inside Service goes to the service
            // even though layers may also be open. Otherwise, a Name that is not inside a Style
            // names the current layer.
            if (this.inService) {
               if (this.capabilities.service != null) {
                  this.capabilities.service.name = this.readText();
               }
            } else if (this.layerDepth > 0) {
               if (this.inStyle) {
                  if (this.currentLayer != null && this.currentLayer.style != null) {
                     this.readText();
                  }
               } else if (this.currentLayer != null) {
                  this.currentLayer.name = this.readText();
               }
            }
            break;
         case "Title":
            if (this.inService) {
               if (this.capabilities.service != null) {
                  this.capabilities.service.title = this.readText();
               }
            } else if (this.layerDepth > 0) {
               if (this.inStyle) {
                  if (this.currentLayer != null && this.currentLayer.style != null) {
                     this.readText();
                  }
               } else if (this.currentLayer != null) {
                  this.currentLayer.title = this.readText();
               }
            }
            break;
         case "Abstract":
            if (this.inService) {
               if (this.capabilities.service != null) {
                  this.capabilities.service.abstractText = this.readText();
               }
            } else if (this.layerDepth > 0 && !this.inStyle && this.currentLayer != null) {
               this.currentLayer.abstractText = this.readText();
            }
            break;
         case "Keyword":
            // Service keywords are appended one by one; a KeywordList start inside Service clears
            // them first.
            if (this.inService) {
               if (this.capabilities.service != null) {
                  ((ArrayList) this.capabilities.service.keywords).add(this.readText());
               }
            } else if (this.layerDepth > 0 && this.currentLayer != null) {
               this.currentLayer.keywords.add(this.readText());
            }
            break;
         case "ContactElectronicMailAddress":
            if (this.inService && this.capabilities.service != null) {
               this.capabilities.service.contactEmail = this.readText();
            }
            break;
         // Scale denominators are kept as raw text hints, while ScaleHint stores parsed doubles
         // under other keys.
         case "MaxScaleDenominator":
            if (this.currentLayer != null) {
               this.currentLayer.putHint("MaxScaleDenominator", this.readText());
            }
            break;
         case "MinScaleDenominator":
            if (this.currentLayer != null) {
               this.currentLayer.putHint("MinScaleDenominator", this.readText());
            }
            break;
         case "Format":
            // Only Format inside GetMap, or inside a style's LegendURL, is stored; formats under
            // other request types are dropped.
            if (this.inGetMap) {
               if (this.capabilities.capability != null) {
                  ((ArrayList) this.capabilities.capability.formats).add(this.readText());
               }
            } else if (this.inStyle && this.inLegendUrl) {
               if (this.currentLayer != null && this.currentLayer.style != null) {
                  // The payload is the LegendUrl created when LegendURL opened; it stays null when
                  // that element had no style holder.
                  LegendUrl legendUrl = (LegendUrl) this.currentLayer.style.payload;
                  if (legendUrl != null) {
                     legendUrl.format = this.readText();
                  }
               }
            }
            break;
         case "Style":
            this.inStyle = false;
            break;
         case "LegendURL":
            this.inLegendUrl = false;
            break;
         case "AccessConstraints":
            if (this.inService && this.capabilities.service != null) {
               this.capabilities.service.accessConstraints = this.readText();
            }
            break;
         case "Fees":
            if (this.inService && this.capabilities.service != null) {
               this.capabilities.service.fees = this.readText();
            }
            break;
         case "EX_GeographicBoundingBox":
            // GeoBounds takes its values in the order north, east, south, west. The matching
            // EPSG:4326 box maps longitude to x and latitude to y: west -10, east 5, south 40,
            // north 60 gives minX -10, maxX 5, minY 40, maxY 60. This replaces any box from an
            // earlier BoundingBox element.
            GeoBounds geoBounds = new GeoBounds(this.northBoundLatitude, this.eastBoundLongitude, this.southBoundLatitude, this.westBoundLongitude);
            if (this.currentLayer != null) {
               this.currentLayer.geoBounds = geoBounds;
               BoundingBox boundingBox = new BoundingBox();
               boundingBox.crsCode = 4326;
               boundingBox.crs = "EPSG:4326";
               boundingBox.minX = this.westBoundLongitude;
               boundingBox.maxX = this.eastBoundLongitude;
               boundingBox.maxY = this.northBoundLatitude;
               boundingBox.minY = this.southBoundLatitude;
               this.currentLayer.boundingBox = boundingBox;
            }

            this.inGeoBoundingBox = false;
            break;
         case "westBoundLongitude":
            if (this.inGeoBoundingBox) {
               // Double.parseDouble throws NumberFormatException on non-numeric text, and the
               // exception propagates out of the handler.
               this.westBoundLongitude = Double.parseDouble(this.readText());
            }
            break;
         case "eastBoundLongitude":
            if (this.inGeoBoundingBox) {
               this.eastBoundLongitude = Double.parseDouble(this.readText());
            }
            break;
         case "northBoundLatitude":
            if (this.inGeoBoundingBox) {
               this.northBoundLatitude = Double.parseDouble(this.readText());
            }
            break;
         case "southBoundLatitude":
            if (this.inGeoBoundingBox) {
               this.southBoundLatitude = Double.parseDouble(this.readText());
            }
            break;
         case "ServiceException":
         case "WMTException":
            readText();
      }

      // Collection stops after every end tag, so whitespace between a closing tag and the next
      // opening tag never reaches the buffer.
      this.collectingText = false;
   }

   @Override
   public final void startElement(String uri, String localName, String qName, Attributes attributes) {
      // The first switch creates the containers and sets the section flags; the second switch
      // handles text collection and attribute-driven elements.
      switch (localName) {
         case "WMT_MS_Capabilities":
         case "WMS_Capabilities":
            // getValue returns null when the root has no version attribute.
            this.capabilities.version = attributes.getValue("version");
            break;
         case "Service":
            // Each Service start replaces the previous service object and everything stored on it.
            WmsServiceInfo serviceInfo = new WmsServiceInfo();
            this.capabilities.service = serviceInfo;
            this.inService = true;
            break;
         case "Capability":
            CapabilityInfo capabilityInfo = new CapabilityInfo();
            this.capabilities.capability = capabilityInfo;
            break;
         case "GetMap":
            this.inGetMap = true;
      }

      switch (localName) {
         case "KeywordList":
            if (this.inService && this.capabilities.service != null) {
               ((ArrayList) this.capabilities.service.keywords).clear();
            }
            break;
         case "AccessConstraints":
            this.collectingText = true;
            break;
         case "Fees":
            this.collectingText = true;
            break;
         case "Abstract":
            this.collectingText = true;
            break;
         case "Title":
            this.collectingText = true;
            break;
         case "Name":
            this.collectingText = true;
            break;
         case "ContactElectronicMailAddress":
            this.collectingText = true;
            break;
         case "Keyword":
            this.collectingText = true;
            break;
         case "Format":
            this.collectingText = true;
            break;
         case "Style":
            this.inStyle = true;
            if (this.currentLayer != null) {
               // A new holder is made for each Style, so only the last style of a layer is kept.
               this.currentLayer.style = new MultiRoleHolder((byte)29, false);
            }
            break;
         case "LegendURL":
            // Missing or non-integer width/height become 0: width="20" height="x" gives
            // LegendUrl(20, 0).
            MultiRoleHolder style = this.currentLayer != null ? this.currentLayer.style : null;
            if (style != null) {
               String widthValue = attributes.getValue("width");
               int width;
               if (widthValue != null) {
                  try {
                     width = Integer.parseInt(widthValue);
                  } catch (Exception e) {
                     width = 0;
                  }
               } else {
                  width = 0;
               }

               String heightValue = attributes.getValue("height");
               int heights = 0;
               if (heightValue != null) {
                  try {
                     heights = Integer.parseInt(heightValue);
                  } catch (Exception e) {
                  }
               }

               style.payload = new LegendUrl(width, heights);
            }

            // inLegendUrl is set even when there is no style holder; later Format/OnlineResource
            // lookups then find no payload and skip.
            this.inLegendUrl = true;
            break;
         case "EX_GeographicBoundingBox":
            this.inGeoBoundingBox = true;
            break;
         case "westBoundLongitude":
            this.collectingText = true;
            break;
         case "eastBoundLongitude":
            this.collectingText = true;
            break;
         case "northBoundLatitude":
            this.collectingText = true;
            break;
         case "southBoundLatitude":
            this.collectingText = true;
            break;
         case "Get":
            this.inGet = true;
            break;
         case "Post":
            this.inPost = true;
            break;
         case "MinScaleDenominator":
            this.collectingText = true;
            break;
         case "MaxScaleDenominator":
            this.collectingText = true;
            break;
         case "OnlineResource":
            // getValue(String) looks up the qualified name, so this matches only when the document
            // uses the xlink prefix.
            String href = attributes.getValue("xlink:href");
            // Priority is Service, then GetMap's Get or Post, then a style's LegendURL.
            // OnlineResource anywhere else is ignored.
            if (this.inService) {
               if (this.capabilities.service != null) {
                  this.capabilities.service.onlineResource = href;
               }
            } else if (this.inGetMap) {
               if (this.inGet) {
                  if (this.capabilities.capability != null) {
                     this.capabilities.capability.getUrl = href;
                  }
               } else if (this.inPost && this.capabilities.capability != null) {
                  this.capabilities.capability.postUrl = href;
               }
            } else if (this.inStyle && this.inLegendUrl) {
               if (this.currentLayer != null && this.currentLayer.style != null) {
                  LegendUrl legendUrl = (LegendUrl) this.currentLayer.style.payload;
                  if (legendUrl != null) {
                     legendUrl.href = href;
                  }
               }
            }
            break;
         case "CRS":
            this.collectingText = true;
            break;
         case "SRS":
            this.collectingText = true;
            break;
         case "Layer":
            // The first layer becomes the root and is linked to the capability only if Capability
            // has already opened.
            if (this.layerDepth == 0) {
               Layer layer = new Layer();
               this.rootLayer = layer;
               this.currentLayer = layer;
               if (this.capabilities.capability != null) {
                  this.capabilities.capability.rootLayer = this.rootLayer;
               }
            } else {
               // nested layers are all attached directly to the root layer
               Layer child = new Layer();
               // Every layer below the root gets the enclosing layer as its parent and is added to
               // the root's children, whatever its real depth. So inherited CRS entries come from
               // the enclosing layer.
               child.parent = this.currentLayer;
               if (this.capabilities.capability != null) {
                  Layer capabilityRoot = this.capabilities.capability.rootLayer;
                  if (capabilityRoot != null) {
                     capabilityRoot.children.add(child);
                  }
               }

               this.currentLayer = child;
            }

            // Incremented for the root and for children alike; endElement's decrement balances it.
            this.layerDepth++;
            break;
         case "BoundingBox":
            if (this.layerDepth > 0) {
               // The SRS attribute is preferred when present, otherwise CRS is used. The crs
               // string is rebuilt from the parsed code, so the original attribute text is not
               // kept.
               int srid = attributes.getIndex("SRS") != -1
                  ? GeoDistance.parseProjectionCode(attributes.getValue("SRS"))
                  : GeoDistance.parseProjectionCode(attributes.getValue("CRS"));
               // Double.parseDouble(null) throws NullPointerException, so a BoundingBox without
               // minx/maxx/miny/maxy ends the parse.
               double west = Double.parseDouble(attributes.getValue("minx"));
               double east = Double.parseDouble(attributes.getValue("maxx"));
               double south = Double.parseDouble(attributes.getValue("miny"));
               double north = Double.parseDouble(attributes.getValue("maxy"));
               if (this.currentLayer != null) {
                  // Each BoundingBox element replaces the previous one, so the last one listed for
                  // a layer wins.
                  this.currentLayer.boundingBox = new BoundingBox(west, south, east, north, 0);
                  this.currentLayer.boundingBox.crsCode = srid;
                  this.currentLayer.boundingBox.crs = "EPSG:" + srid;
               }
            }
            break;
         case "LatLonBoundingBox":
            if (this.layerDepth > 0) {
               double west = Double.parseDouble(attributes.getValue("minx"));
               double east = Double.parseDouble(attributes.getValue("maxx"));
               double south = Double.parseDouble(attributes.getValue("miny"));
               double north = Double.parseDouble(attributes.getValue("maxy"));
               if (this.currentLayer != null) {
                  // Unlike EX_GeographicBoundingBox, this sets only geoBounds and leaves
                  // boundingBox alone.
                  this.currentLayer.geoBounds = new GeoBounds(north, east, south, west);
               }
            }
            break;
         case "ScaleHint":
            if (this.layerDepth > 0) {
               String minStr = attributes.getValue("min");
               String maxStr = attributes.getValue("max");
               if (minStr != null && maxStr != null) {
                  try {
                     if (this.currentLayer != null) {
                        // Parsing stops at the first bad value: min="0.5" max="abc" stores
                        // ScaleHintMin, then the exception skips ScaleHintMax and the flag.
                        this.currentLayer.hints.put("ScaleHintMin", Double.parseDouble(StringUtils.trim(minStr).toString()));
                        this.currentLayer.hints.put("ScaleHintMax", Double.parseDouble(StringUtils.trim(maxStr).toString()));
                        this.currentLayer.flags.put("ScaleHint", true);
                     }
                  } catch (NumberFormatException e) {
                  }
               }
            }
            break;
      }

      // Here collectingText is true when this element, or an open collected element, turned it on.
      // Clearing drops text left over from the previous element.
      if (this.collectingText) {
         this.text.setLength(0);
      }
   }
}
